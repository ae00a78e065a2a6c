/*
 * Checked exception for DHCP failures, built from either a message or a cause.
 */
package br.com.solmerix.dhcp;

public class DhcpException extends Exception {

  private static final long serialVersionUID = 1L;

  DhcpException(String message) {
    super(message);
  }

  DhcpException(Throwable cause) {
    super(cause);
  }

}
