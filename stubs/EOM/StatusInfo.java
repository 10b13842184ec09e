/*
 * Stand-in for the content repository server's client: the workflow status of a repository object.
 */
package EOM;

public class StatusInfo {

	/**
	 * The status identifier, empty when the object has no status
	 */
	public String identifier = "";

}
