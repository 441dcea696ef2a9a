package app.di12;

import io.reactivex.rxjava3.core.Single;
import app.clockin2.Summarizer;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface Mapper {
    Single<Integer> map2(Summarizer summarizer);
}
