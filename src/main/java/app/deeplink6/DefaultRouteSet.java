/*
 * Singleton DeepLinkBaseUriSerializer built with a fresh TypeParcelable, which the constructor
 * hands straight to the superclass.
 */
package app.deeplink6;

import deeplink.DeepLinkBaseUriSerializer;

public final class DefaultRouteSet extends DeepLinkBaseUriSerializer {

    public static final DefaultRouteSet INSTANCE = new DefaultRouteSet(new TypeParcelable());

    public DefaultRouteSet(TypeParcelable loggerCallback) {
        super(loggerCallback);
    }

}
