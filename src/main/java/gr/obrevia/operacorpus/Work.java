/*
 * Immutable record of one work's id, name and URL; only the name can be read back.
 */
package gr.obrevia.operacorpus;

public class Work {
    private int id;
    private String name;
    private String url;

    public Work(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }
}
