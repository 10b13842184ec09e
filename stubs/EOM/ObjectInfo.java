/*
 * Stand-in for the content repository server's client: the information of one repository object.
 * Only the status is kept, the part that the library reads.
 */
package EOM;

public class ObjectInfo {

	/**
	 * The object's workflow status
	 */
	public StatusInfo status_info = new StatusInfo();

}
