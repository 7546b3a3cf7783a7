/*
 * Defines a single shared polymorphic serializer for TableRow models, which passes the class name,
 * a TableRowSerializerResolver and the discriminator field straight to JsonPolymorphicSerializer.
 */
package app.uicomponents.models;

import com.valbeto.libraries.uicomponents.models.TableRowSerializerResolver;

import ui.markup.AdapterMessageCallback;
import ui.markup.JsonPolymorphicSerializer;

/**
 * Serializer for "TableRow" models, keyed by the "type" field.
 */
public final class TableRowType extends JsonPolymorphicSerializer {
    public static final TableRowType TABLE_ROW = new TableRowType("TableRow", new TableRowSerializerResolver(), "type");

    public TableRowType(String className, AdapterMessageCallback messageCallback, String typeField) {
        super(className, messageCallback, typeField);
    }
}
