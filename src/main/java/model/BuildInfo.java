package model;

/**
 * The build id of a native library for one architecture.
 */
public final class BuildInfo {
    /**
     * BuildInfoReader rejects input that lacks any of these three.
     */
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
