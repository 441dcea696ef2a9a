package app.forms;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate date field models.
 */
public interface DateFieldModelBuilder {
    DateFieldModelBuilder date(Date date);

    DateFieldModelBuilder hint(CharSequence hint);

    DateFieldModelBuilder onDateChanged(Function2 onDateChanged);

    /**
     * Each setter returns the builder, so the calls can be chained.
     */
    DateFieldModelBuilder timeZone(TimeZone timeZone);
}
