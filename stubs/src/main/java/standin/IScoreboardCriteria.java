// Stand-in (stubs/): the server's scoreboard criteria, with how an objective shows its scores.
package standin;

public interface IScoreboardCriteria {

	enum EnumScoreboardHealthDisplay {
		INTEGER
	}
}
