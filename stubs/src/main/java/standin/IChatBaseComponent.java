// Stand-in (stubs/): the server's chat component, a text.
package standin;

public class IChatBaseComponent {

	private final String text;

	public IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
