package serial

import io.ktor.client.request.HttpRequestBuilder

/** How a query filter compares: equal to, or containing, the value. */
enum class QueryFilters(val uriValue: String) {
    Eq("eq"),
    Like("like"),
}

/** Appends a query parameter whose value is prefixed by the equality's URI form, when a value is given. */
fun HttpRequestBuilder.addFilterParam(key: String, equality: QueryFilters, value: Any?) {
	// A null value adds no parameter, so that filter is left out.
	if (value != null) {
		url.parameters
				.append(key, "${equality.uriValue}:$value")
	}
}
