/*
 * A single shared nav event for no option, created once in a static block behind a private
 * constructor.
 */
package app.nav;

public final class NoneNavOption extends NavEvent {
    public static final NoneNavOption INSTANCE;

    static {
        NoneNavOption noneNavOption = new NoneNavOption();
        INSTANCE = noneNavOption;
    }

    private NoneNavOption() {
        super();
    }
}
