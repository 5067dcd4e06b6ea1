/*
 * Turns named collision outlines from an XML asset into static Box2D bodies. AndEngine's
 * LevelLoader parses the file, and its per-element callbacks fill a map from body name to
 * fixtures, polygons and vertices. The callbacks share the current fixture, polygon and vertex
 * lists through fields, so each child element joins the list its latest parent created. createBody
 * then looks up one name, builds one fixture per polygon and converts pixel values to physics
 * units.
 */
package com.example.blowupthealiens.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.parsing.BodyFixture;
import com.example.blowupthealiens.parsing.BodyObject;
import com.example.blowupthealiens.parsing.BodyPolygon;
import com.example.blowupthealiens.parsing.BodyVertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BodyManager {
	private BlowTheAliansUp blowUpTheAliens;
	private HashMap<String, BodyObject> bodyDataMap;
	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex> bodyVertexList;

	public BodyManager(BlowTheAliansUp blowUpTheAliens) {
		this.blowUpTheAliens = blowUpTheAliens;
	}

	/**
	 * Relies on document order: a body, fixture or polygon element must come before its children,
	 * because each child callback appends to the list that the parent callback created. The
	 * bodydef and metadata loaders do nothing.
	 */
	private void loadBodyData(String path) {
		LevelLoader levelLoader = new LevelLoader();
		levelLoader.registerEntityLoader("bodydef",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
					}
				});
		levelLoader.registerEntityLoader("bodies",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// A new map is made for each file, so bodies from a previously loaded file
						// are dropped.
						bodyDataMap = new HashMap<String, BodyObject>();
					}
				});
		levelLoader.registerEntityLoader("body",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						bodyFixtureList = new ArrayList<BodyFixture>();
						// A body without a name is stored under the empty string, and a repeated
						// name replaces the earlier body; missing vertex coordinates below default
						// to 0.
						String name = SAXUtils.getAttribute(pAttributes,
								"name", "");
						BodyObject bodyObject = new BodyObject();
						bodyObject.setName(name);
						bodyObject.setFixtureList(bodyFixtureList);
						bodyDataMap.put(name, bodyObject);
					}
				});
		levelLoader.registerEntityLoader("fixture",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						BodyFixture bodyFixture = new BodyFixture();
						bodyPolygonList = new ArrayList<BodyPolygon>();
						bodyFixture.setPolygonList(bodyPolygonList);
						bodyFixtureList.add(bodyFixture);
					}
				});
		levelLoader.registerEntityLoader("polygon",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						bodyVertexList = new ArrayList<BodyVertex>();
						BodyPolygon bodyPolygon = new BodyPolygon();
						bodyPolygon.setVertexList(bodyVertexList);
						bodyPolygonList.add(bodyPolygon);
					}
				});
		levelLoader.registerEntityLoader("vertex",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						BodyVertex vertex = new BodyVertex();
						vertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0f));
						vertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0f));
						bodyVertexList.add(vertex);
					}
				});
		levelLoader.registerEntityLoader("metadata",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
					}
				});
		try {
			levelLoader.loadLevelFromAsset(blowUpTheAliens, path);
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * The whole file is parsed again on every call, even for the same path. bodyName must match a
	 * name attribute in that file, and the body is always static, with its angle given in degrees.
	 */
	public Body createBody(Vector2 position, String bodyName, String path,
			float degree,
			PhysicsWorld mPhysicsWorld, FixtureDef mFixtureDef) {

		loadBodyData(path);

		final BodyDef mBodyDef = new BodyDef();
		mBodyDef.angle = (float) Math.toRadians(degree);
		mBodyDef.type = BodyDef.BodyType.StaticBody;
		// Dividing by 32 converts pixels to meters; for example, a position of (320, 64) becomes
		// (10, 2). Vertices are scaled the same way.
		mBodyDef.position.set(position.x / 32, position.y / 32);

		BodyObject bodyObject = bodyDataMap.get(bodyName);
		Body body = mPhysicsWorld.createBody(mBodyDef);

		// Each polygon becomes its own fixture. All fixtures share the settings of mFixtureDef,
		// and only the shape is replaced each time.
		for (BodyFixture bodyFixture : bodyObject.getFixtureList()) {
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				int vertexCount = 0;
				Vector2[] vertices = new Vector2[bodyPolygon
						.getVertexList().size()];
				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					vertices[vertexCount++] = new Vector2(
							bodyVertex.getX() / 32, bodyVertex.getY() / 32);
				}
				PolygonShape mPolygonShape = new PolygonShape();
				// Box2D takes these points as a convex polygon of at most eight vertices.
				mPolygonShape.set(vertices);
				mFixtureDef.shape = mPolygonShape;
				body.createFixture(mFixtureDef);
				// Box2D copies the shape into the fixture, so the native shape can be freed right
				// away.
				mPolygonShape.dispose();
			}
		}
		return body;
	}
}
