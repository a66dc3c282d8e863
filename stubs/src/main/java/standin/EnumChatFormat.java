// Stand-in (stubs/): the server's chat formats; FastBoard reads only RESET.
package standin;

public enum EnumChatFormat {
	/**
	 * Only RESET exists here, while the server's enum holds every colour and format.
	 */
	RESET
}
