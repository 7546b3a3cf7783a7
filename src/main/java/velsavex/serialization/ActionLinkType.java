/*
 * Provides one shared serializer that binds the name "ActionLinkData" to an ActionLinkSerializer
 * registry.
 */
package velsavex.serialization;

public final class ActionLinkType extends PolymorphicCardSerializer {
	public static final ActionLinkType ACTION_LINK_DATA = new ActionLinkType(
		"ActionLinkData",
		new ActionLinkSerializer()
	);

	public ActionLinkType(String name, SerializerRegistry registry) {
		super(name, registry);
	}
}
