package com.elvotec.crew.features.scheduling.presentation.model;

/**
 * Builder for a statement label row. Setters return the builder.
 */
public interface RecurringFieldStatementLabelItemModelBuilder {
    RecurringFieldStatementLabelItemModelBuilder id(CharSequence id);

    /**
     * The label is compared with equals(), so an equal new string does not rebind.
     */
    RecurringFieldStatementLabelItemModelBuilder setLabel(String label);
}
