package app.auth.model;

/**
 * Adds only key on top of S_2. Implementations return their own type so chaining continues.
 */
public interface CardModelGroupBuilder extends com.airbnb.epoxy.S_2 {

  CardModelGroupBuilder key(CharSequence key);

}
