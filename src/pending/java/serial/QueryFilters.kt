package serial

import Hi.c_2

/** Appends a query parameter whose value is prefixed by the equality's URI form, when a value is given. */
fun c_2.addFilterParam(key: String, equality: CheckListState, value: Any?) {
	// A null value adds no parameter, so that filter is left out.
	if (value != null) {
		i().k()
				.g(key, "${equality.uriValue}:$value")
	}
}
