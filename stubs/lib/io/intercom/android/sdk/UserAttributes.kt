// Stand-in for the Intercom SDK's user attributes (io.intercom.android:intercom-sdk); see Intercom.kt.
package io.intercom.android.sdk

class UserAttributes private constructor(val values: Map<String, Any?>) {

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun withUserId(id: String?) = apply { values["user_id"] = id }

        fun withName(name: String?) = apply { values["name"] = name }

        fun withEmail(email: String?) = apply { values["email"] = email }

        fun withPhone(phone: String?) = apply { values["phone"] = phone }

        fun withCustomAttribute(key: String, value: Any?) = apply { values[key] = value }

        fun build() = UserAttributes(LinkedHashMap(values))
    }
}
