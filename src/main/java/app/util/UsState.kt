package app.util

/**
 * The id is a lowercase two-letter abbreviation. The entries include DISTRICT_OF_COLUMBIA, 51 in
 * all.
 */
enum class UsState(val id: String) {
    ALABAMA("al"),
    ALASKA("ak"),
    ARIZONA("az"),
    ARKANSAS("ar"),
    CALIFORNIA("ca"),
    COLORADO("co"),
    CONNECTICUT("ct"),
    DELAWARE("de"),
    DISTRICT_OF_COLUMBIA("dc"),
    FLORIDA("fl"),
    GEORGIA("ga"),
    HAWAII("hi"),
    IDAHO("id"),
    ILLINOIS("il"),
    INDIANA("in"),
    IOWA("ia"),
    KANSAS("ks"),
    KENTUCKY("ky"),
    LOUISIANA("la"),
    MAINE("me"),
    MARYLAND("md"),
    MASSACHUSETTS("ma"),
    MICHIGAN("mi"),
    MINNESOTA("mn"),
    MISSISSIPPI("ms"),
    MISSOURI("mo"),
    MONTANA("mt"),
    NEBRASKA("ne"),
    NEVADA("nv"),
    NEW_HAMPSHIRE("nh"),
    NEW_JERSEY("nj"),
    NEW_MEXICO("nm"),
    NEW_YORK("ny"),
    NORTH_CAROLINA("nc"),
    NORTH_DAKOTA("nd"),
    OHIO("oh"),
    OKLAHOMA("ok"),
    OREGON("or"),
    PENNSYLVANIA("pa"),
    RHODE_ISLAND("ri"),
    SOUTH_CAROLINA("sc"),
    SOUTH_DAKOTA("sd"),
    TENNESSEE("tn"),
    TEXAS("tx"),
    UTAH("ut"),
    VERMONT("vt"),
    VIRGINIA("va"),
    WASHINGTON("wa"),
    WEST_VIRGINIA("wv"),
    WISCONSIN("wi"),
    WYOMING("wy");

    /**
     * Title-cases each word of the name, so NEW_YORK gives "New York" and DISTRICT_OF_COLUMBIA
     * gives "District Of Columbia".
     */
    override fun toString() = this.name.split("_")
        .joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercaseChar) }

    companion object {
        /**
         * Retrieves the enum entry associated with the provided state abbreviation.
         *
         * @param id the abbreviation of the US state (case-sensitive).
         *
         * @return the [UsState] entry corresponding to the provided state abbreviation,
         * or null if no matching US state is found.
         */
        fun fromAbbreviation(id: String): UsState? {
            // A linear scan over a fresh values() array. Matching is exact, so "AL" returns null
            // and "al" returns ALABAMA.
            return values().find { it.id == id }
        }
    }
}
