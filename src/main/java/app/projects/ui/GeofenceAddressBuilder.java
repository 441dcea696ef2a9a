/*
 * Chainable builder contract for an address row: a string id, the address text and a two-argument
 * click callback.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;

public interface GeofenceAddressBuilder {

  GeofenceAddressBuilder id(CharSequence key);


  GeofenceAddressBuilder setAddress(String address);


  GeofenceAddressBuilder setOnClick(Function2 onClickListener);

}
