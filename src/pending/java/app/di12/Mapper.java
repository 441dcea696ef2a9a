package app.di12;

import gj.v_2;
import app.clockin2.Summarizer;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface Mapper {
    v_2 map2(Summarizer summarizer);
}
