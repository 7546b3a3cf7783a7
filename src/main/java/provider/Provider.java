/*
 * Minimal supplier interface whose only method returns an Object.
 */
package provider;

public interface Provider {
	public Object get();
}
