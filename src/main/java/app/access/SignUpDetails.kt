/*
 * Gathers everything a sign-up form collects, including a company size chosen from a fixed set of
 * bands; Parcelize generates the parcel code.
 */
package app.access

import android.os.Parcelable
import app.cache2.PhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignUpDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobile: PhoneNumber,
    val password: String,
    val businessName: String,
    val companySize: CompanySize,
) : Parcelable {
    /**
     * Each constant carries its display label in value; the bands run without overlap from
     * self-employed up to 10,000+.
     */
    enum class CompanySize(
        val value: String,
    ) {
        SelfEmployed("Self Employed"),
        TwoToFive("2-5"),
        SixToTen("6-10"),
        ElevenToTwenty("11-20"),
        TwentyOneToFifty("21-50"),
        FiftyOneToTwoHundred("51-200"),
        TwoHundredAndOneToFiveHundred("201-500"),
        FiveHundredAndOneToOneThousand("501-1,000"),
        OneThousandAndOneToFiveThousand("1,001-5,000"),
        FiveThousandAndOneToTenThousand("5,001-10,000"),
        TenThousandPlus("10,000+");

        /**
         * An empty companion lets extension functions be declared on CompanySize.Companion.
         */
        companion object
    }
}
