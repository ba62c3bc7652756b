/*
 * Builds two shared ComposableLambda instances once, when the class is initialised. Each wraps a
 * TableContentFactory body with its own fixed key and a false flag.
 */
package app.ui;

import lambdas.ComposableLambda;

public abstract class TableDefaults {

    public static final ComposableLambda defaultContent;

    public static final ComposableLambda alternateContent;

    static {
        TableContentFactory tableContentFactory = TableContentFactory.defaultBody;
        defaultContent = new ComposableLambda(-1043646241, tableContentFactory, false);
        TableContentFactory tableContentFactory2 = TableContentFactory.alternateBody;
        alternateContent = new ComposableLambda(1152736550, tableContentFactory2, false);
    }
}
