/*
 * Mutable holder for one composer: setters fill it field by field, and only the name and the list
 * of Work objects are read back.
 */
package gr.obrevia.operacorpus;

import java.util.ArrayList;

public class Composer {
    private int id;
    private String name;
    private String life;
    private String url;
    private ArrayList<Work> works;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Work> getWorks() {
        return works;
    }

    public void setWorks(ArrayList<Work> works) {
        this.works = works;
    }

    /**
     * Appends to the list passed to setWorks, so setWorks must run first; while works is still
     * null this throws NullPointerException.
     */
    public void addWork(Work work) {
        works.add(work);
    }
}
