/*
 * Chaining setters for the description model; each returns the builder so calls can be strung
 * together.
 */
package app.bulkstatus2;

public interface BulkStatusDescriptionModelBuilder {
    BulkStatusDescriptionModelBuilder setDescriptionResId(int i);

    BulkStatusDescriptionModelBuilder id(CharSequence charSequence);
}
