/*
 * TypeProvider whose getType always returns the fixed string "dummy".
 */
package app.type;

public final class DummyType implements TypeProvider {

    @Override
    public String getType() {
        return "dummy";
    }
}
