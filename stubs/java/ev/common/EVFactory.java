// Stand-in for the media engine (ev.common.EVFactory): creates the engine stand-in.
package ev.common;

public class EVFactory {

    private EVFactory() {
    }

    public static EVEngine createEngine() {
        return new EVEngine();
    }
}
