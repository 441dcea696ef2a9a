package app.auth.model;

public final class EmptyItemModel extends StatefulModel {
    /**
     * Shared singleton; the private constructor keeps it the only instance.
     */
    public static final EmptyItemModel INSTANCE = new EmptyItemModel();

    private EmptyItemModel() {
        super(false, true, null);
    }
}
