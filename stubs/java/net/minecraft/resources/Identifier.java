// Stand-in for the game's resource identifier, "namespace:path".
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** A missing namespace is minecraft's. */
    public static Identifier parse(String id) {
        // No character check, unlike the game's parse, which throws on invalid identifiers.
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }
}
