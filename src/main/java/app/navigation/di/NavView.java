/*
 * Single-method interface that receives a NavEvent; what navigateTo does is left entirely to the
 * implementation.
 */
package app.navigation.di;

import app.nav.NavEvent;

public interface NavView {
    void navigateTo(NavEvent event);
}
