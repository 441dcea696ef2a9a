package app.notes.ui;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Same pattern as the file item: photoUrl and onClick call e5() before writing, while text() goes
 * through super.X4 instead.
 */
public class NotePhotoItemModel2 extends NotePhotoItemModel implements G_2, NotePhotoItemBuilder {
    @Override
    public void A4(C_2 holder, Object dataBindingHolder, int position) {
        checkUnchangedSinceAdded(holder, (BindingHolder) dataBindingHolder, position);
    }

    @Override
    public void J4(p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public void K0(Object dataBindingHolder, int position) {
        // The holder must be a BindingHolder, or the cast throws before the check runs.
        checkUnchangedDuringBind((BindingHolder) dataBindingHolder, position);
    }

    public void checkUnchangedDuringBind(BindingHolder dataBindingHolder, int position) {
        n5("The model was changed during the bind call.", position);
    }

    public void checkUnchangedSinceAdded(C_2 holder, BindingHolder dataBindingHolder, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NotePhotoItemModel2 W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public NotePhotoItemModel2 text(CharSequence charSequence) {
        super.X4(charSequence);
        return this;
    }

    @Override
    public NotePhotoItemModel2 photoUrl(String photoUrl) {
        e5();
        this.photoUrl = photoUrl;
        return this;
    }

    @Override
    public NotePhotoItemModel2 onClick(Function1 onClicked) {
        e5();
        this.onClicked = onClicked;
        return this;
    }

    public void bindWithSize(float f, float f2, int i, int i2, BindingHolder dataBindingHolder) {
        super.v5(f, f2, i, i2, dataBindingHolder);
    }

    public void bindWithIndex(int i, BindingHolder dataBindingHolder) {
        super.w5(i, dataBindingHolder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotePhotoItemModel2) || !super.equals(o)) {
            return false;
        }
        NotePhotoItemModel2 that = (NotePhotoItemModel2) o;
        String str = this.photoUrl;
        // photoUrl is compared by value, null matching null. onClicked is compared only by
        // null-ness, so swapping one non-null handler for another does not make the models differ.
        if (str == null ? that.photoUrl != null : !str.equals(that.photoUrl)) {
            return false;
        }
        return (this.onClicked == null) == (that.onClicked == null);
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object dataBindingHolder) {
        bindWithSize(f, f2, i, i2, (BindingHolder) dataBindingHolder);
    }

    /**
     * Kept in step with equals. Example: super hash 0, photoUrl null and onClicked set gives (0 +
     * 0) * 31 + 1 = 1.
     */
    public int hashCode() {
        int super_hashCode = super.hashCode() * 28629151;
        String str = this.photoUrl;
        return ((super_hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
    }

    @Override
    public void i5(int i, Object dataBindingHolder) {
        bindWithIndex(i, (BindingHolder) dataBindingHolder);
    }

    @Override
    public void m5(Object dataBindingHolder) {
        unbind((BindingHolder) dataBindingHolder);
    }

    @Override
    public String toString() {
        // Only photoUrl is printed; the click handler is left out.
        return "NotePhotoItem_{photoUrl=" + this.photoUrl + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
    }
}
