package app.auth.model;

/**
 * Adds only key on top of ModelCollector. Implementations return their own type so chaining continues.
 */
public interface CardModelGroupBuilder extends com.airbnb.epoxy.ModelCollector {

  CardModelGroupBuilder key(CharSequence key);

}
