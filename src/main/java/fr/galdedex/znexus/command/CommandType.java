/*
 * Five possible outcomes a command can report.
 */
package fr.galdedex.znexus.command;

public enum CommandType {

	SUCCESS,
	SYNTAX_ERROR,
	EXCEPTION_ERROR,
	DEFAULT,
	CONTINUE;	
	
}
