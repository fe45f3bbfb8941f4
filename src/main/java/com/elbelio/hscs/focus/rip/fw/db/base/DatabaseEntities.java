package com.elbelio.hscs.focus.rip.fw.db.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Container bean for entities of resource definition
 */
public class DatabaseEntities {
	/**
	 * tag:@DatabaseEntity.
	 */
	private List<DatabaseEntity> entities = new ArrayList<DatabaseEntity>();

	/**
	 * @return entities
	 */
	public List<? extends DatabaseEntity> getEntities() {
		// The live backing list is returned, not a copy, so callers see later additions.
		return entities;
	}

	/**
	 * @param entity
	 *            entities
	 */
	public void addEntity(DatabaseEntity entity) {
		// Null and duplicate entities are stored as given, and order of addition is kept.
		this.entities.add(entity);
	}

}
