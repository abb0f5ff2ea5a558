/*
 * Holds one world's name and its blocked material list, which stays null unless obteMatLoc finds
 * materials configured for that world.
 */
package io.github.Raldalia.BloquearBloques;

import java.util.List;

public class MaterialesMundo {
	private String nombreMundo = "";
	private List materiales = null;
	
	public String getNombreMundo() {
		return nombreMundo;
	}

	public void setNombreMundo(String nombreMundo) {
		this.nombreMundo = nombreMundo;
	}

	public List getMateriales() {
		return this.materiales;
	}

	public void setMateriales(List materiales) {
		this.materiales = materiales;
	}
}
