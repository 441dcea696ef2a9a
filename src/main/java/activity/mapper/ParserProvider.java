/*
 * Provides TimeCardBreakMapper objects: one ParserProvider is held in a nested class and created
 * on first access through create, while get and createParser each return a new, uncached mapper.
 */
package activity.mapper;

import dagger.internal.Factory;

public final class ParserProvider implements Factory {

    private abstract static class ParserHolder {
        private static final ParserProvider INSTANCE = new ParserProvider();
    }

    public static ParserProvider create() {
        return ParserHolder.INSTANCE;
    }

    @Override
    public TimeCardBreakMapper get() {
        return ParserProvider.createParser();
    }

    public static TimeCardBreakMapper createParser() {
        return new TimeCardBreakMapper();
    }
}
