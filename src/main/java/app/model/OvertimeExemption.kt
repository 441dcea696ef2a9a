/*
 * Splits overtime status into parcelable variants. Each variant has its own CREATOR, so the reader
 * must use the creator of the variant that was written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class OvertimeExemption : Parcelable {

    /*
    * NonExempt: carries the OvertimeRule that applies
    * Exempt: no OvertimeRule applies
    * */

    object Exempt : OvertimeExemption() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one Int, which ExemptCreator reads and discards before returning the
            // singleton.
            dest.writeInt(1)
        }

        class ExemptCreator : Parcelable.Creator<Exempt> {

            override fun createFromParcel(parcel: Parcel): Exempt {
                // Consumes the Int written by writeToParcel, so later reads from the same parcel
                // stay aligned.
                parcel.readInt()
                return Exempt
            }

            override fun newArray(size: Int): Array<Exempt?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Because CREATOR is declared directly in the object, JvmField makes it a static field of
         * Exempt's class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Exempt> = ExemptCreator()
    }

    data class NonExempt(
        val rule: OvertimeRule,
    ) : OvertimeExemption()  {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Delegates to the rule's own Parcelable writing; writeParcelable also records the
            // rule's class, so it can be read back as the right OvertimeRule subtype.
            dest.writeParcelable(rule, flags)
        }

        class NonExemptCreator : Parcelable.Creator<NonExempt>{

           override fun createFromParcel(parcel: Parcel): NonExempt {
               // Uses this class's loader to resolve the rule's class, and the assertion throws if
               // a null rule is read.
               return NonExempt(
                   rule = parcel.readParcelable<OvertimeRule>(NonExempt::class.java.classLoader)!!
               )
            }

            override fun newArray(size: Int): Array<NonExempt?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NonExempt> = NonExemptCreator()
        }
    }
}
