package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

import java.util.List;

/**
 * Name made of one or more parts separated by dots, for example "port.portId" gives the parts
 * "port" and "portId".
 */
public class QualifiedName {

	public final List<String> names;

	public QualifiedName(List<String> names) {
		// The list is stored as given, so later changes by the caller also change this name's
		// text, equality and hash.
		this.names = names;
	}

	@Override
	public String toString() {
		return String.join(".", names);
	}

	@Override
	public int hashCode() {
		return names.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return names.equals(((QualifiedName) obj).names);
	}
}
