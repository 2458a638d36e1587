/*
 * Stand-in for the company attribution SDK manager.attributionagent (none of its files is here). No
 * attribution service can be reached here: the install is organic, with no attributions.
 */
package manager.attributionagent;

public class AttributionAgent {
    public static class DeepLinkResponse {
        public String attributions;
    }

    public static DeepLinkResponse deepLinkResponse = new DeepLinkResponse();

    public static DeepLinkResponse getDeepLinkResponse() {
        return deepLinkResponse;
    }
}
