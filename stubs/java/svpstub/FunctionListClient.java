/*
 * A client of the supervisor's RMI server (SanRmiServer) for the README, next to the service
 * processor stand-in: not a stand-in itself and not the device's code.
 */
package svpstub;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;

import java.rmi.registry.LocateRegistry;

/**
 * Looks up the supervisor (com.elbelio.sanproject.rmi.supervisor.rmiserver) in the TLS registry at
 * HOST:PORT and prints the function IDs it answers (functionList), one a line. The JVM must trust
 * the registry's certificate (javax.net.ssl.trustStore).
 *
 * <pre>
 * java -Djavax.net.ssl.trustStore=run/tls/trust.p12 -cp CLASSPATH svpstub.FunctionListClient HOST PORT
 * </pre>
 */
public final class FunctionListClient {

	private FunctionListClient() {
	}

	public static void main(String[] args) throws Exception {
		SanRemote supervisor = (SanRemote) LocateRegistry
				.getRegistry(args[0], Integer.parseInt(args[1]), new SanSSLClientSocketFactory())
				.lookup(SupervisorObject.BIND_NAME);
		SanData generalParameter = supervisor.newData("GeneralParameter");
		generalParameter.newObj("ClientInfo").putString("HostName", args[0]);
		for (String function : supervisor.functionList(generalParameter)) {
			System.out.println(function);
		}
	}
}
