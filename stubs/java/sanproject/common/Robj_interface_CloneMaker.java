/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Makes independent copies of the data objects the service processor hands out, so that one
 * template object (from createObj) can be filled in once per request entry.
 */
public class Robj_interface_CloneMaker implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns a deep copy of the given data object: the object and everything it refers to are
	 * copied through serialization, so changing the copy never changes the original.
	 *
	 * @param obj serializable data object (null gives null)
	 * @return the copy
	 */
	public Object createClone(Object obj) {
		if (obj == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(obj);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalArgumentException("cannot clone " + obj.getClass().getName(), e);
		}
	}
}
