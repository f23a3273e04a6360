package codechicken.nei.api;

/** Stand-in for NEI's plugin entry point, which NEI calls once it has loaded. */
public interface IConfigureNEI {
    void loadConfig();

    String getName();

    String getVersion();
}
