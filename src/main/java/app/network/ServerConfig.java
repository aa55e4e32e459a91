package app.network;

/**
 * The one server-address setting, read by the GraphQL client (baseUrl + "graphql") and the REST
 * client. Runs and tests point it at a stand-in.
 */
public class ServerConfig {
    public static String baseUrl = "http://localhost:8642/";
}
