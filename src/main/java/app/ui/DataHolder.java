/*
 * Holds one DataSource, fixed at construction, to meet the SourceHolder contract.
 */
package app.ui;

public final class DataHolder implements contracts.SourceHolder {
    public final sources.DataSource source;

    public DataHolder(sources.DataSource source) {
        this.source = source;
    }
}
