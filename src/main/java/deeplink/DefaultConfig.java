/*
 * One shared default instance, built from a new DeepLinkDescriptor passed to the serializer base
 * class.
 */
package deeplink;

public final class DefaultConfig extends DeepLinkBaseUriSerializer {
  public static final DefaultConfig DEFAULT = new DefaultConfig(new DeepLinkDescriptor());

  public DefaultConfig(DeepLinkDescriptor descriptor) {
    super(descriptor);
  }
}
