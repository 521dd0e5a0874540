/*
 * Exposes a single permission name string as a constant in a nested class.
 */
package gr.obrevia.operacorpus;

/** Permissions used in app. */
public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "gr.obrevia.operacorpus.permission.C2D_MESSAGE";
    }
}
