package br.com.solmerix.udp;

/**
 * Checked failure of this package.
 */
public class UdpException extends Exception {

  private static final long serialVersionUID = 1L;

  UdpException(Throwable cause) {
    super(cause);
  }

}
