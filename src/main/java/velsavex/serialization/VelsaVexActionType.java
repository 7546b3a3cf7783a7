/*
 * Provides one shared serializer, reached through its constant, that binds the name
 * "VelsaVexAction" to a DefaultCardActionSerializer registry.
 */
package velsavex.serialization;

public final class VelsaVexActionType extends PolymorphicCardSerializer {
	public static final VelsaVexActionType GENERIC_CARD_ACTION = new VelsaVexActionType(
		"VelsaVexAction",
		new DefaultCardActionSerializer()
	);

	public VelsaVexActionType(String name, SerializerRegistry registry) {
		super(name, registry);
	}
}
