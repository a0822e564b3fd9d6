// Stand-in for the Bukkit API, written for this project.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Top-level keys of a YAML file in UTF-8. An ItemStack is written as a map (type, amount, name,
 * enchantments), which getList turns back into an ItemStack.
 */
public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** An empty configuration when the file is missing, empty or unreadable. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) {
					config.values.putAll(read);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** 0 for a missing or non-numeric key. */
	public double getDouble(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<?> getList(String path) {
		Object value = values.get(path);
		if (!(value instanceof List)) {
			return null;
		}
		List<Object> list = new ArrayList<Object>();
		for (Object element : (List<?>) value) {
			list.add(element instanceof Map ? toItem((Map<?, ?>) element) : element);
		}
		return list;
	}

	/**
	 * Unlike Bukkit, a dot in the path makes no nested section here; the whole path is one key.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit, which first creates missing parent folders, this stub throws an
		// IOException when the folder is missing.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toPlain(values), out);
		}
	}

	private static Object toPlain(Object value) {
		if (value instanceof Map) {
			Map<Object, Object> map = new LinkedHashMap<Object, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(toPlain(entry.getKey()), toPlain(entry.getValue()));
			}
			return map;
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : (List<?>) value) {
				list.add(toPlain(element));
			}
			return list;
		}
		if (value instanceof ItemStack) {
			ItemStack item = (ItemStack) value;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("type", item.getType().name());
			map.put("amount", item.getAmount());
			map.put("name", item.getItemMeta().getDisplayName());
			map.put("enchantments", toPlain(item.getItemMeta().getEnchants()));
			return map;
		}
		return value instanceof Enum ? ((Enum<?>) value).name() : value;
	}

	private static ItemStack toItem(Map<?, ?> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName((String) map.get("name"));
		for (Map.Entry<?, ?> enchant : ((Map<?, ?>) map.get("enchantments")).entrySet()) {
			meta.addEnchant(Enchantment.valueOf((String) enchant.getKey()), ((Number) enchant.getValue()).intValue(), true);
		}
		return item;
	}
}
