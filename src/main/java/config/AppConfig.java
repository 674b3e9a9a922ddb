package config;

/**
 * What this build of the shop client is. The flavours share the code and differ in small things
 * (the toolbar shows the logo instead of the title for MMC, other loading art for AlChemist);
 * this build is the individual shop's, the application class being ApplicationIndividual.
 */
public final class AppConfig {
    public enum AppFlavorType {Individual, AlChemist, MMC}

    /**
     * Fixed for this build; code that branches on the flavour reads it here.
     */
    public static final AppFlavorType flavor = AppFlavorType.Individual;

    private AppConfig() {
    }
}
