package velsavex.serialization;

public final class VelsaVexLayoutType extends PolymorphicCardSerializer {
	/**
	 * A single shared instance pairs this name with VelsaVexLayoutSerializer.
	 */
	public static final VelsaVexLayoutType GENERIC_CARD_LAYOUT = new VelsaVexLayoutType(
		"VelsaVexLayout",
		new VelsaVexLayoutSerializer()
	);

	public VelsaVexLayoutType(String name, SerializerRegistry registry) {
		super(name, registry);
	}
}
