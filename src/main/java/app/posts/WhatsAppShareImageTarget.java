package app.posts;

/**
 * Shares a loaded post image to WhatsApp.
 */
public final class WhatsAppShareImageTarget extends ShareImageTarget {
    public WhatsAppShareImageTarget(PostAdapter2 adapter) {
        // The chooser then offers only the app with this package name.
        super(adapter, "com.whatsapp");
    }
}
